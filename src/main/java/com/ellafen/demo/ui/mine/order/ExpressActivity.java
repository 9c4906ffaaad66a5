/*
 * Shows the logistics history of one order, using the order number passed in the intent under
 * "entity". The number is handed to ExpressPresenter, which fetches the whole history in one
 * request, and each record becomes one row. The first row is drawn in a highlight style and all
 * the others in a plain style.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.LogisticsEntity;
import com.ellafen.demo.utils.ViewHelper;

/**
 * 物流信息
 */
public class ExpressActivity extends BaseLCEAct<LogisticsEntity, ExpressPresenter, ExpressView>
        implements ExpressView {
    RecyclerView rcvLogisticsList;
    private String orderNum;

    @Override
    protected void initEvent() {
        // Set before super.initEvent(), so anything the base class starts from there already sees
        // the order number; if the extra is absent, the presenter sends null.
        orderNum = getIntent().getStringExtra("entity");
        getPresenter().setOrderNum(orderNum);
        super.initEvent();

    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvLogisticsList;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_logistics;
    }

    @Override
    protected void onItemClick(View view, LogisticsEntity item) {

    }

    @Override
    protected void convert(ViewHelper helper, LogisticsEntity item) {
        // 第一条为最新物流状态，高亮显示
        int position = helper.getAdapterPosition();
        // Exactly one of the two circle views is visible per row: at position 0 the blue one shows
        // and the gray one hides, and every other position shows the reverse.
        helper.setVisible(R.id.view_circle_blue, position == 0);
        helper.setVisible(R.id.view_circle_gray, position != 0);
        // The first row's status text gets one colour and every later row gets another, matching
        // the circle shown.
        helper.setTextColor(R.id.tv_status, position == 0 ? 0xff81D8CF : 0xff393B45);
        helper.setText(R.id.tv_status, item.processRemark);
        helper.setText(R.id.tv_time, item.processTime);
    }


    @Override
    protected void initEmpty(TextView tvEmpty) {
        // The empty view puts its icon above the text; the other three drawable slots are cleared
        // with null.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this,
                        R.mipmap.icon_logistic_empty), null, null);
        tvEmpty.setText(R.string.logistic_empty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    public ExpressPresenter createPresenter() {
        return new ExpressPresenter();
    }


}
