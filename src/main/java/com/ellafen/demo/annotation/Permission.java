/*
 * Method annotation kept at runtime that carries the permission strings to check; value has no
 * default, so every use must list them.
 */
package com.ellafen.demo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限检测的注解
 * 传权限字符串加是否必须
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    /**
     * eg @Permission(value = {Manifest.permission.XXX, Manifest.permission.XXX}, isRequire = true)
     */
    String[] value();

    boolean isRequire() default true;
}
