/*
 * Static entry point that hands out whatever TrendRepository.getInstance() returns.
 */
package com.eltetix.kjq.trend.data.http;

public class TrendInjection {


    /**
     * @return 提供用户仓库
     */
    public static TrendRepository provideUserRepository() {
        return TrendRepository.getInstance();
    }


}
