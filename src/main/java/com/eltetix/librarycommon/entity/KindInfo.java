/*
 * Public fields only: a list of entries, each with an id, a name and a flag.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class KindInfo {
    public List<Kinds> kinds;

    public static class Kinds {
        public int id;
        public String name;
        public boolean isMust;
    }
}
