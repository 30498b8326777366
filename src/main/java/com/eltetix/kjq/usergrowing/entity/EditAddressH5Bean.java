/*
 * Pairs an AddressH5Bean with an int type; the address stays null and the type 0 until their
 * setters are called.
 */
package com.eltetix.kjq.usergrowing.entity;

public class EditAddressH5Bean {

    private AddressH5Bean address;
    private int type;

    public AddressH5Bean getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public void setAddress(AddressH5Bean address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }


}
