/*
 * Sends the rating screen's three server calls: loading the doctor's details for an order, and
 * submitting a score for a visit or a revisit order. Each builds its request object, composes
 * RxUtils.applySchedulers with the current view and subscribes with a ResponseBoxSubscriber. Only
 * the success case is handled here, passing the result straight to the view.
 */
package com.ellafen.demo.ui.evaluation;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqDoctorEvaluation;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.CommentDoctorEntity;
import com.ellafen.demo.lifecycle.RxUtils;

public class DoctorEvaluationPresenter extends LifePresenter<DoctorEvaluationView> {

    public void getCommentDoctorData(String orderNum) {
        Api.getInstanceService().getCommentDoctorData(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<CommentDoctorEntity>() {
                    @Override
                    public void onSuccess(CommentDoctorEntity data) {
                        // Hands the details to setData, which fills the screen and decides whether
                        // submit stays visible.
                        getView().setData(data);
                    }
                });
    }

    /**
     * score is the star count as a decimal string; success calls onEvaluationSuccess, which closes
     * the screen.
     */
    public void commentVisitOrder(String orderNum, String score) {
        Api.getInstanceService().commentVisit(ReqDoctorEvaluation.create(orderNum,score))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().onEvaluationSuccess();
                    }
                });
    }

    public void commentRevisitOrder(String orderNum, String score) {
        // Same flow through the commentRevisit endpoint, used for orders whose type is not
        // "VISIT".
        Api.getInstanceService().commentRevisit(ReqDoctorEvaluation.create(orderNum,score))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().onEvaluationSuccess();
                    }
                });
    }
}
