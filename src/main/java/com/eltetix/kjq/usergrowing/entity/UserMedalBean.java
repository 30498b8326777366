/*
 * Only fields that JSON fills in; being Serializable, a medal can be put into an Intent or Bundle
 * as it is.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.io.Serializable;

/**
 * One medal of UserMedalEntity.medalList / MedalManageEntity, e.g.
 * {"owned":"1","medalId":21,"name":"人气火枪手","level":1,"status":2,"userMedalId":"...","imgUrl":"102.png"}.
 */
public class UserMedalBean implements Serializable {

    private String owned;
    private int medalId;
    private String name;
    private int level;
    private int status;
    private String userMedalId;
    private String imgUrl;
}
