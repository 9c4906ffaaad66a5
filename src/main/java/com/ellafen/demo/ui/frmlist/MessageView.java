package com.ellafen.demo.ui.frmlist;

import com.ellafen.demo.bean.SystemNotiBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * Message centre: receives the newest system notice and the newest order message.
 */
public interface MessageView extends MvpView {

    /**
     * data may be null. Both rows then show no message.
     */
    void setLastMsg(List<SystemNotiBean> data);
}
