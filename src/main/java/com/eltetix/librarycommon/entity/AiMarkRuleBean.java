/*
 * Mutable holder of one rule's id, texts and int priority, all public fields.
 */
package com.eltetix.librarycommon.entity;

public class AiMarkRuleBean {
    public String aiRuleId;
    public String markInfo;
    public String match;
    public String pattern;
    public int priority;
}
