package com.eltetix.librarycommon.entity;

import java.util.List;

/**
 * The search suggestions for a typed word (forum/search/v2/suggestion).
 */
public class SuggestionBean {
    private List<String> results;

    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }
}
