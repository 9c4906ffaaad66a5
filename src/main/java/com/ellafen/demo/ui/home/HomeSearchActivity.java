/*
 * Runs a doctor search from a keyword box and shows two tag clouds: hot tags fetched from the
 * server and history tags read through MessageDBHelper. initEvent requests the hot list, sets up
 * the lists and the history cloud, and wires the edit box. SearchPresenter later calls back into
 * setHotListData and setSearchResult. Each search stores its keyword in history before asking the
 * presenter for results. Clearing the box switches back to the tag panel with fresh history.
 * HomeSearchActivity_ViewBinding assigns the view fields.
 */
package com.ellafen.demo.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.TagEntity;
import com.ellafen.demo.manager.MessageDBHelper;
import com.ellafen.demo.ui.adapter.SearchDiseaseAdapter;
import com.ellafen.demo.ui.adapter.SearchMdtDoctorAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseMvpAct<SearchView, SearchPresenter> implements SearchView {

    XEditText etSearch;
    TagFlowLayout tagHot;
    TagFlowLayout tagHistory;
    LinearLayout containerTag;
    RecyclerView rcvSearch;
    TextView tvCancel;
    TextView tvDisease;
    TextView tvDoctor;
    RecyclerView rcvSearchDoctor;
    LinearLayout llSearchResult;
    RelativeLayout empty;
    NestedScrollView nsv_container;

    /**
     * Both adapters read the lists below directly, so those lists are changed in place rather than
     * replaced.
     */
    private TagAdapter<TagEntity> tagHotAdapter, tagHistoryAdapter;
    /**
     * historyTags is cleared and refilled on each refresh; hotTags is only ever appended to.
     */
    private List<TagEntity> hotTags = new ArrayList<>(), historyTags = new ArrayList<>();
    private SearchDiseaseAdapter searchDiseaseAdapter;
    private SearchMdtDoctorAdapter searchDoctorAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEvent() {
        // The hot list arrives asynchronously, so its adapter is created in setHotListData and not
        // here.
        getPresenter().requestHotListData();


        rcvSearch.setLayoutManager(new LinearLayoutManager(this));

        rcvSearchDoctor.setLayoutManager(new LinearLayoutManager(this));
        searchDoctorAdapter = new SearchMdtDoctorAdapter();
        searchDoctorAdapter.bindToRecyclerView(rcvSearchDoctor);

        // Runs before tagHistoryAdapter exists, so it fills historyTags but skips the notify; the
        // adapter built next starts from the already filled list.
        refreshHistory();

        tagHistoryAdapter = new TagAdapter<TagEntity>(historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, TagEntity s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(s.tag);
                return tv;
            }
        };
        tagHistory.setAdapter(tagHistoryAdapter);

        // Fills the box with the tapped tag and searches at once; returning true marks the tap as
        // handled.
        tagHistory.setOnTagClickListener((view, position, parent) -> {
            String tag = tagHistoryAdapter.getItem(position).tag;
            etSearch.setText(tag);
            MessageDBHelper.getInstance().insertOrUpdateInfoTime(tag);
            getSearchData();
            return true;
        });

        etSearch.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box triggers a refresh; typing text does not start a search.
                if (TextUtils.isEmpty(editable)) {
                    refreshHistory();
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; any other action returns false and
            // is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodUtils.hideSoftInput(HomeSearchActivity.this);
                getSearchData();
                return true;
            }
            return false;
        });
    }

    @Override
    public void setHotListData(List<String> data) {
        for (String tag : data) {
            hotTags.add(TagEntity.create(tag));
        }
        tagHotAdapter = new TagAdapter<TagEntity>(hotTags) {
            @Override
            public View getView(FlowLayout parent, int position, TagEntity s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(s.tag);
                return tv;
            }
        };
        tagHot.setAdapter(tagHotAdapter);

        tagHot.setOnTagClickListener((view, position, parent) -> {
            String tag = tagHotAdapter.getItem(position).tag;
            etSearch.setText(tag);
            MessageDBHelper.getInstance().insertOrUpdateInfoTime(tag);
            getSearchData();
            return true;
        });
    }

    public void getSearchData() {
        // Reads the box at call time, so tag taps set the text before calling this method.
        String keyword = etSearch.getText().toString();
        // An empty keyword keeps the tag panel visible and shows the box's hint as an error toast
        // without querying. For example, "" shows the hint, while "flu" hides the tags, saves
        // "flu" to history and requests results.
        if (TextUtils.isEmpty(keyword)) {
            llSearchResult.setVisibility(View.GONE);
            containerTag.setVisibility(View.VISIBLE);
        } else {
            llSearchResult.setVisibility(View.VISIBLE);
            containerTag.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(keyword)) {
            RxToast.error(etSearch.getHint().toString());
        } else {
            MessageDBHelper.getInstance().insertOrUpdateInfoTime(keyword);
            getPresenter().getSearchResult(keyword);
        }

    }

    @Override
    public void setSearchResult(List<MdtDoctorEntity> data) {
        // An empty list hides the scroll container and shows the empty view. A non-empty list
        // reverses that and replaces the adapter's data.
        if (data.size() == 0) {
            nsv_container.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            nsv_container.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            if (data.size() != 0) {
                tvDoctor.setVisibility(View.VISIBLE);
                rcvSearchDoctor.setVisibility(View.VISIBLE);
            } else {
                tvDoctor.setVisibility(View.GONE);
                rcvSearchDoctor.setVisibility(View.GONE);
            }
            searchDoctorAdapter.setNewData(data);
        }
    }


    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Bound to the cancel text; it leaves the screen through the back handling.
     */
    public void onViewClicked() {
        onBackPressedSupport();
    }

    private void refreshHistory() {
        // Also hides the empty view, so an earlier no-results state does not stay over the tag
        // panel.
        llSearchResult.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        containerTag.setVisibility(View.VISIBLE);
        List<TagEntity> history = MessageDBHelper.getInstance().selectAll();
        historyTags.clear();
        historyTags.addAll(history);
        // Null only during the first call, which comes from initEvent.
        if (tagHistoryAdapter != null) {
            tagHistoryAdapter.notifyDataChanged();
        }
    }
}
