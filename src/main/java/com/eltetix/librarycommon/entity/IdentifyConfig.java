package com.eltetix.librarycommon.entity;

import java.util.List;

/**
 * The titles a creator may show (showList) and the ids of those shown now (identifyIdList),
 * from user/identify/record/showConfig.
 */
public class IdentifyConfig {
    private List<IdentifyItem> showList;
    private List<Integer> identifyIdList;

    public List<IdentifyItem> getShowList() {
        return showList;
    }

    public List<Integer> getIdentifyIdList() {
        return identifyIdList;
    }

    public static class IdentifyItem {
        private Integer identifyId;
        private String identifyName;

        public Integer getIdentifyId() {
            return identifyId;
        }

        public String getIdentifyName() {
            return identifyName;
        }
    }
}
