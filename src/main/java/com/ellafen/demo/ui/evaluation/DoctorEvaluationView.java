/*
 * Callbacks the presenter uses to hand doctor details and submit success to the screen.
 */
package com.ellafen.demo.ui.evaluation;

import com.ellafen.demo.bean.CommentDoctorEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DoctorEvaluationView extends MvpView {
    void onEvaluationSuccess();

    void setData(CommentDoctorEntity bean);
}
