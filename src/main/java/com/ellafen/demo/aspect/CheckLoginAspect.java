/*
 * Decides around each CheckLogin-annotated method whether a login is required and, if so, skips
 * the method while no user info is stored. A method with no arguments always needs login.
 * Otherwise the first View argument's id is matched against the annotation's ids, and -1 as the
 * first id means every call needs login.
 */
package com.ellafen.demo.aspect;

import android.view.View;

import com.ellafen.demo.annotation.CheckLogin;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.utils.LogUtils;
import com.ellafen.demo.utils.UserUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class CheckLoginAspect {
//这个类会被切到相应的方法里：

    /**
     * <p/>
     * 作用:
     * 1. 切面拦截，拦截某个方法
     * 2. 前后注入代码
     * <p/>
     * <p/>
     * <p/>
     * execution(@com.ellafen.demo.annotation.CheckLogin * *(..)): 这里表示作用域只是在方法执行前后。
     * Tips: 单 * 的含义是：
     * 任意返回值的方法，
     * 例如： 我们现在要对所有方法进行监控，就
     * execution(* *(..))
     */
    @Around("execution(@com.ellafen.demo.annotation.CheckLogin * *(..)) && @annotation(checkLogin)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckLogin checkLogin) throws Throwable {
        // An empty or null argument list leaves isAuth true, so the login check applies
        // unconditionally.
        Object[] values_out = joinPoint.getArgs();
        //先检测是否需要登录
        boolean isAuth = true;
        if (values_out != null && values_out.length != 0) {
            isAuth = false;
        }

        if (!isAuth) {
            // -1 表示不区分控件 id
            if (checkLogin.value()[0] == -1) {
                isAuth = true;
            } else {
                isAuth = false;
            }
            LogUtils.d("NO_ID = ", isAuth + "");
        }
        // 按第一个控件参数的 id 判断是否需要登录
        loop:
        if (!isAuth) {
            // 先判断注解的值是有要检测的
            for (int i = 0; i < values_out.length; i++) {
                // Only the first View argument is inspected: after checking it, the outer loop
                // breaks whether or not its id matched.
                if (values_out[i] instanceof View) {
                    // 获取当前控件的id
                    int check_id = ((View) values_out[i]).getId();
                    //判断需要登录的id
                    for (int j = 0; j < checkLogin.value().length; j++) {
                        LogUtils.d("args = ", "" + checkLogin.value()[j]);
                        if (checkLogin.value()[j] == check_id) {
                            isAuth = true;
                            break loop;
                        } else {
                            continue;
                        }
                    }
                    break;
                } else {
                    continue;
                }
            }
        }
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();

        // 需要登录但未登录时不执行方法
        if (isAuth) {
            AppManager.get().getCurrentActivity();
            // With login required and no user info, the method is not run at all, and the caller
            // gets no signal.
            if (userInfo == null) {
                return;
            }
            checkLogin.isAuth();
        }
        joinPoint.proceed();
    }

}
