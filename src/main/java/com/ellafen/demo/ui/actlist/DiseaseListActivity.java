/*
 * Searchable disease list that loads entries through DiseasePresenter into the base list screen,
 * with load-more turned off. The search box text is pushed into the presenter before each request,
 * because loadData reads it from the presenter's own field. A search runs when the keyboard search
 * action is pressed or when the box is cleared; tapping a row opens the detail screen with that
 * row's id.
 */
package com.ellafen.demo.ui.actlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.ui.mdt.DiseaseDetiledAct;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ViewHelper;

public class DiseaseListActivity extends BaseLCEAct<DiseaseEntity, DiseasePresenter, DiseaseView>
        implements DiseaseView {

    @BindView(R.id.rcv_disease) RecyclerView rcvDisease;
    @BindView(R.id.edt_search) XEditText edtSearch;


    /**
     * Disabled because the presenter ignores paging and always returns the whole filtered list.
     */
    @Override
    protected boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvDisease;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Seeds the presenter with the current box text, normally empty, so later requests have a
        // search value.
        String content = edtSearch.getText().toString();
        getPresenter().setSearchContent(content);
        edtSearch.addTextChangedListener(new SimpleOnTextChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the box becomes empty, for example clearing "fever" back to "",
                // which reloads the unfiltered list; ordinary typing does not search.
                if(TextUtils.isEmpty(s)){
                    String content = edtSearch.getText().toString();
                    getPresenter().setSearchContent(content);
                    requestData();
                }
            }
        });
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed by returning true; other actions return false so
            // the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索按键动作
                // 隐藏软键盘
                InputMethodUtils.hideSoftInput(this);
                String keyword = edtSearch.getText().toString();
                getPresenter().setSearchContent(keyword);
                requestData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void convert(ViewHelper helper, DiseaseEntity item) {
        ImageView iv_disease = helper.getView(R.id.iv_disease);
        // Loads the item's iconImg into the row's icon view.
        GlideUtils.setUpDefaultImage(iv_disease,item.iconImg);
        helper.setText(R.id.tv_disease_name,item.name);
        helper.setText(R.id.tv_category,item.mdtSynopsis);
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    protected void onItemClick(View view, DiseaseEntity item) {
        // Sends only item.id, under the extra key "entity", so the detail screen receives an id
        // rather than the entity.
        startActivity(new Intent(this,DiseaseDetiledAct.class).putExtra("entity",item.id));
    }

    @Override
    public DiseasePresenter createPresenter() {
        return new DiseasePresenter();
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_mdt_disease;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_list;
    }

}
