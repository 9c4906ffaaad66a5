/*
 * Runs CheckNetwork-annotated methods normally when connected. When offline it shows a toast and
 * still runs the method unless the annotation's value is true.
 */
package com.ellafen.demo.aspect;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.annotation.CheckNetwork;
import com.ellafen.demo.receiver.NetworkReceiver;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * AspectJ 方式 检测网络
 */
@Aspect
public class CheckNetworkAspect {

    @Around("execution(@com.ellafen.demo.annotation.CheckNetwork * *(..)) && @annotation(checkNetwork)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNetwork checkNetwork) throws Throwable {

        if (NetworkReceiver.isConnect()) {
            joinPoint.proceed();
        } else {
            RxToast.info("请检查网络");
            // A true value() means the method needs the network, so it is skipped offline.
            if (!checkNetwork.value()) {
                joinPoint.proceed();
            }
        }
    }
}
