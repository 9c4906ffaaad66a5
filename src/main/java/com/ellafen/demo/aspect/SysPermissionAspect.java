/*
 * Defers each Permission-annotated method until its permissions are answered for the current
 * activity. The advice starts the request and returns at once. The method then runs from the
 * listener when granted, or when denied and the permission is not marked required. A denied
 * required permission shows a tips dialog instead.
 */
package com.ellafen.demo.aspect;

import android.app.Activity;

import com.ellafen.demo.annotation.Permission;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.utils.MPermissionUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class SysPermissionAspect {

    /**
     * A single shared aspect instance is returned by aspectOf, so the advice keeps no per-call
     * state in fields.
     */
    private static final SysPermissionAspect INSTANCE = new SysPermissionAspect();

    /**
     * The one instance the woven call sites run the advice on (the accessor ajc adds).
     */
    public static SysPermissionAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ellafen.demo.annotation.Permission * *(..)) && @annotation(permission)")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, final Permission permission) throws Throwable {

        final Activity activity = AppManager.get().getCurrentActivity();

        // Request code 1 is used for every annotated call, and permission.value() supplies the
        // permissions to request.
        MPermissionUtils.requestPermissionsResult(activity, 1, permission.value(),
                new MPermissionUtils.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {
                        try {
                            // Any exception from the deferred method is printed here and never
                            // reaches the original caller, which has already returned.
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        //判断该权限是否为必要权限
                        if (permission.isRequire()) {
                            //弹出对话框说明为什么要权限
                            MPermissionUtils.showTipsDialog(activity);
                        } else {
                            try {
                                //非必要权限直接执行方法
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }


}
