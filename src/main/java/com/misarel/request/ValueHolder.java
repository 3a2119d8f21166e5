package com.misarel.request;

public class ValueHolder {

    public int state = 0;
    public String value;

    public void setValue(String value){
        this.value = value;

    }

    public String getValue() {
        return value;
    }
}
