/*
 * Hands out the repository returned by a parameterless HomeRepository.getInstance() call.
 */
package com.eltetix.kjq.home.data.http;

/**
 * 首页层依赖注入
 *
 */
public class HomeInjection {

    public static HomeRepository provideUserRepository(){
        return HomeRepository.getInstance();
    }
}
