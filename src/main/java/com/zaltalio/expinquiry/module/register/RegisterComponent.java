/*
 * Declares the single injection entry point for the register activity.
 */
package com.zaltalio.expinquiry.module.register;

/**
 * 实现注册注入
 */
public interface RegisterComponent {
    void inject(RegisterActivity activity);
    
}
