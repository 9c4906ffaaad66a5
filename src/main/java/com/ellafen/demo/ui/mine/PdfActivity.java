/*
 * Shows one of two PDF files bundled in the app's assets, chosen by the intent's type extra, with
 * a matching title.
 */
package com.ellafen.demo.ui.mine;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfActivity extends BaseAct {

    private PDFView pdfView;
    private String type;

    @Override
    protected void initEvent() {
        super.initEvent();
        pdfView = findViewById(R.id.pdfView);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        // Calling equals on the literal keeps a null type safe. Any value other than the drug
        // price key, including none, selects the dispute procedure title and file.
        mTitleView.setTitle("drug_price_information_publicity".equals(type) ? "药品价格" : "医疗纠纷处理程序");
        // fromAsset reads the named file from the app's assets folder, and load starts rendering
        // it into the view.
        pdfView.fromAsset("drug_price_information_publicity".equals(type) ? "drug.pdf" : "dispute_dispose.pdf").load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pdf;
    }
}
