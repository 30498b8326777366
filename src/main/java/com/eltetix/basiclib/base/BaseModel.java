package com.eltetix.basiclib.base;

/**
 * Base of the repositories a BaseViewModel holds as its model (HomeRepository, ProfileRepository
 * ...). The repositories carry their own data sources; nothing is shared here.
 */
public class BaseModel {
}
