/*
 * Each value is fixed in its constructor, so reordering the constants leaves getValue unchanged.
 */
package ua.ex.exmail.net.enums;

/**
 * What the reply screen composes; the value travels as the "actionType" extra.
 */
public enum ComposeAction {
    Reply(0),
    ReplayAll(1),
    Forward(2);

    private final int value;

    ComposeAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
