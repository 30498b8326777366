/*
 * Serializable pair of an AI rule id and an info string. It is built empty or with both values,
 * and neither is checked, so either may be null.
 */
package com.eltetix.kjq.trend.entity;

import java.io.Serializable;

public class AiMarkBean implements Serializable {
    private String aiRuleId;
    private String aiInfo;

    public AiMarkBean() {
    }

    public AiMarkBean(String aiRuleId, String aiInfo) {
        this.aiRuleId = aiRuleId;
        this.aiInfo = aiInfo;
    }

    public String getAiInfo() {
        return aiInfo;
    }

    public String getAiRuleId() {
        return aiRuleId;
    }

    public void setAiInfo(String aiInfo) {
        this.aiInfo = aiInfo;
    }

    public void setAiRuleId(String aiRuleId) {
        this.aiRuleId = aiRuleId;
    }
}
