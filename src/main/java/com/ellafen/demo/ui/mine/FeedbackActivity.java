/*
 * Feedback form with a live character counter, submitted through the title bar's right-side
 * action. The typed text is sent to commitFeedback; on success a toast appears and the screen
 * closes. The fields are assigned by FeedbackActivity_ViewBinding.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqFeedback;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.lifecycle.RxUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseAct {

    EditText etContent;
    TextView tvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEvent() {
        // The counter updates on every text change, with a fixed total shown, e.g. 12 characters
        // displays "12/500".
        etContent.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCount.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        String content = etContent.getText().toString();
        Api.getInstanceService()
                .commitFeedback(ReqFeedback.create(content))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    // Only a successful response closes the screen; on failure the form stays open
                    // with its text intact.
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.showToast("提交成功");
                        finish();
                    }
                });
    }
}
