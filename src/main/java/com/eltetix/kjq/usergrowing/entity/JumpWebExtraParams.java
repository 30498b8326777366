/*
 * Carries one public source string, set by the constructor.
 */
package com.eltetix.kjq.usergrowing.entity;

//H5跳转业务方自定义的额外参数
public class JumpWebExtraParams {

    public String fromSource;

    public JumpWebExtraParams(String fromSource) {
        this.fromSource = fromSource;
    }
}
