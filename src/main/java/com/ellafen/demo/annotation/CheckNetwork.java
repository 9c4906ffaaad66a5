/*
 * Method annotation kept at runtime so it can be read by reflection; its single flag defaults to
 * false, which requests no check.
 */
package com.ellafen.demo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckNetwork {
    /**
     * 无网络就弹窗提示
     *
     * @return value = true 是否需要检测网络状态
     */
    boolean value() default false;
}
