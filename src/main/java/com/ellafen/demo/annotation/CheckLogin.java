package com.ellafen.demo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录和权限的复合注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    /**
     * 身份验证
     */
    int[] value() default {-1};

    /**
     * 是否需要登录
     */
    boolean isAuth() default false;
}
