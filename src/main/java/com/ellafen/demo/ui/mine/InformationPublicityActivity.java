/*
 * Screen listing public-information documents. Each of its two text entries opens PdfActivity with
 * a "type" extra naming the document to show. The views are looked up with findViewById during
 * initEvent, and then this activity is set as their click listener.
 */
package com.ellafen.demo.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;

/**
 * 信息公开详情界面
 */
public class InformationPublicityActivity extends BaseAct implements View.OnClickListener {
    private TextView tv_drug_price_information_publicity;
    private TextView tv_dispute_dispose_procedure;
    @Override
    protected int getLayoutId() {
        return R.layout.act_information_publicity;
    }

    @Override
    protected void initEvent() {
        // Base setup runs before the views are looked up.
        super.initEvent();
        initView();
    }

    private void initView() {
        tv_drug_price_information_publicity = findViewById(R.id.tv_drug_price_information_publicity);
        tv_dispute_dispose_procedure = findViewById(R.id.tv_dispute_dispose_procedure);
        // Listeners are attached only after both lookups, because attaching them dereferences the
        // fields.
        initListener();
    }

    private void initListener() {
        tv_drug_price_information_publicity.setOnClickListener(this);
        tv_dispute_dispose_procedure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two branches differ only in the type string; for example, the dispute entry sends
        // "dispute_dispose_procedure". Other ids do nothing.
        if (v.getId() == R.id.tv_drug_price_information_publicity){
            Intent intent = new Intent(this,PdfActivity.class);
            intent.putExtra("type","drug_price_information_publicity");
            // Started through AppManager instead of this activity's own startActivity.
            AppManager.get().startActivity(intent);
        }else if (v.getId() == R.id.tv_dispute_dispose_procedure){
            Intent intent = new Intent(this,PdfActivity.class);
            intent.putExtra("type","dispute_dispose_procedure");
            AppManager.get().startActivity(intent);
        }
    }
}
