package com.eltetix.kjq.userlogin.entity;

import java.util.List;

/**
 * Public lists with no defaults. Either list stays null until assigned.
 */
public class WhiteListBean {
    public List<String> domainList;
    public List<String> jsWhiteList;
}
