/*
 * Public fields only; the long defaults to 0, and the strings and the two rule lists stay null
 * until assigned.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class PostExtra {
    public String officialScheduleText;
    public long officialSchedulePostMinSec;
    public String collectActivityId;
    public String collectActivityName;
    public String collectActivityH5Url;
    public List<AiMarkRuleBean> videoAiRules;
    public List<AiMarkRuleBean> picAiRules;
}
