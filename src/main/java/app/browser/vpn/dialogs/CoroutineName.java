/*
 * Holds a name string as a context element registered under one static Key shared by every
 * instance. Equality and hashing depend only on the name.
 */
package app.browser.vpn.dialogs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoroutineName extends ContextElementBase {
    public String name;
    /**
     * Every constructor call passes this same Key to ContextElementBase, so all CoroutineName
     * elements share one key.
     */
    public static final Key key = new Key(null);

    @Override
    public String toString() {
        return "CoroutineName(" + this.name + ')';
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutineName)) {
            return false;
        }
        // Names are compared through Strings.areEqual rather than by calling equals on this.name.
        if (!Strings.areEqual(this.name, ((CoroutineName) obj).name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same name that equals compares, so two equal elements get equal hash codes.
        return this.name.hashCode();
    }

    protected CoroutineName() {
        super(key);
    }

    public static final class Key implements ElementContext.ElementKey<CoroutineName> {
        public Key() {}

        // The marker argument is ignored; it only selects this constructor.
        public Key(DefaultConstructorMarker marker) {
            this();
        }
    }
}
