/*
 * Immutable value holder: the fields are set once in the constructor and are only ever read.
 */
package com.dramero.lzccommon.vo;

/**
 * One wheel entry: an id, the label shown, and a free value kept as text.
 */
public class TypeBean {
    private int id;
    private String name;
    private String type;

    public TypeBean(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
