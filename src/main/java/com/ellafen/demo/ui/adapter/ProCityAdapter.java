/*
 * Drives a two-pane province and city picker over two RecyclerViews. It is not an adapter itself;
 * it owns a ParentAdapter for provinces and a ChildAdapter for cities. A province without cities
 * toggles in place and is added to or removed from checkItem. A province with cities becomes the
 * single highlighted one and loads its cities into the child pane, where clicking a city hands it
 * to the OnCompleteListener. bindToRecyclerView must run before getCheckResult, because it is what
 * creates childAdapter.
 */
package com.ellafen.demo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ProCityAdapter {
    private ChildAdapter childAdapter;

    /**
     * Copies the pre-selected provinces into checkItem; when DataUtils.isEmpty reports the list
     * empty, checkItem stays empty.
     */
    public ProCityAdapter(List<ProCityEntity> checkItem) {
        this.checkItem.clear();
        if (!DataUtils.isEmpty(checkItem)) {
            this.checkItem.addAll(checkItem);
        }
    }

    public interface OnCompleteListener {
        void onComplete(ProCityEntity.SecondBean city);
    }

    private OnCompleteListener mOnCompleteListener;

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * Holds provinces picked with the no-city toggle, stored as copies that carry only code and
     * name. getCheckResult returns this live list, not a copy.
     */
    private List<ProCityEntity> checkItem = new ArrayList<>();

    public void bindToRecyclerView(RecyclerView rvParent, RecyclerView rvChild, List<ProCityEntity> entities) {

        ParentAdapter parentAdapter = new ParentAdapter(entities);
        childAdapter = new ChildAdapter();
        // entities must be the same list given to ParentAdapter, because the clicked position is
        // looked up in it.
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {

            ProCityEntity entity = entities.get(position);
            if (DataUtils.isEmpty(entity.second)) {
                entity.isCheck = !entity.isCheck;
                if (!entity.isCheck) {
                    for (ProCityEntity city : checkItem) {
                        // Removes only the first entry with a matching area code, and the break
                        // stops the for-each loop right after the removal, so iteration never
                        // continues over the modified list.
                        if (city.provincesAreaCode == entity.provincesAreaCode) {
                            checkItem.remove(city);
                            break;
                        }
                    }
                } else {
                    // A fresh copy is stored, so later toggles of entity.isCheck do not change the
                    // entries in checkItem.
                    ProCityEntity data = new ProCityEntity();
                    data.provincesAreaCode = entity.provincesAreaCode;
                    data.provincesName = entity.provincesName;
                    checkItem.add(data);
                }
                parentAdapter.notifyDataSetChanged();
            } else {
                // Clicking the already highlighted province does nothing, so its city list is not
                // reloaded.
                if (entity.isCheck) {
                    return;
                }
                parentAdapter.setCheckView(entity);
                childAdapter.setParentData(entity);
                parentAdapter.notifyDataSetChanged();
            }
        });
        parentAdapter.bindToRecyclerView(rvParent);
        childAdapter.bindToRecyclerView(rvChild);
    }

    class ParentAdapter extends BaseGuideAdapter<ProCityEntity, ViewHelper> {

        public ParentAdapter(List<ProCityEntity> data) {
            super(R.layout.item_parent, data);
        }

        @Override
        protected void convert(ViewHelper helper, ProCityEntity item) {
            int index = helper.getAdapterPosition();
            // The row's root view must be a TextView, otherwise this cast throws.
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.provincesName);
            helper.itemView.setSelected(item.isCheck);

        }

        /**
         * The highlighted province that has cities. setCheckView clears the previous one, so only
         * one is highlighted at a time. No-city provinces toggled on are not tracked here, so they
         * can stay checked alongside it.
         */
        private ProCityEntity mCheckData;

        public void setCheckView(ProCityEntity entity) {
            if (entity == null) {
                return;
            }
            if (mCheckData != null) {
                mCheckData.isCheck = false;
            }
            entity.isCheck = true;
            mCheckData = entity;
        }
    }

    class ChildAdapter extends BaseGuideAdapter<ProCityEntity.SecondBean, ViewHelper> {
        private ProCityEntity mParentEntity;

        public void setParentData(ProCityEntity entity) {
            mParentEntity = entity;
            setNewData(entity.second);
        }

        @Override
        public void setNewData(List<ProCityEntity.SecondBean> data) {
            super.setNewData(data);
        }

        public ChildAdapter() {
            // Starts with no data until a province with cities is chosen.
            super(R.layout.item_child, null);
        }

        @Override
        protected void convert(ViewHelper helper, ProCityEntity.SecondBean item) {
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.cityName);
            helper.itemView.setSelected(item.isCheck);
            // The selected state is applied before isCheck is cleared, so a flagged city shows as
            // selected only on its first bind; later rebinds show it unselected.
            item.isCheck = false;
            helper.itemView.setOnClickListener(v -> {
                // There is no null check, so setOnCompleteListener must be called before any city
                // is clicked.
                mOnCompleteListener.onComplete(item);
            });
        }

        /**
         * Returns the outer checkItem list of provinces, not any city selection.
         */
        public List<ProCityEntity> getCheckResults() {
            return checkItem;
        }
    }

    /**
     * Throws NullPointerException if bindToRecyclerView has not run yet, because childAdapter is
     * still null.
     */
    public List<ProCityEntity> getCheckResult() {
        return childAdapter.getCheckResults();
    }
}
