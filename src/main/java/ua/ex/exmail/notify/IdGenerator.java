/*
 * Counter handing out ints 1, 2, 3 and onward, one per nextId call.
 */
package ua.ex.exmail.notify;

import java.util.HashMap;
import java.util.Map;

class IdGenerator {
    private int counter = 1;
    private Map pending = new HashMap();

    public int nextId() {
        return counter++;
    }
}
