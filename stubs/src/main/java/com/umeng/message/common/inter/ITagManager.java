// Stand-in for Umeng push's ITagManager: the result of a tag request (see TagManager).
package com.umeng.message.common.inter;

public interface ITagManager {
    String SUCCESS = "ok";
    String FAIL = "fail";

    class Result {
        public String status;
        public String msg;
        public int remain;
    }
}
