/*
 * Two station kinds, each tied to a fixed integer code, 1 and 2.
 */
package br.com.ralrato.smart.model;

public enum Station {
    NURSING(1), HOSPITALITY(2);

    private final int value;

    private Station(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Returns null for any code other than 1 or 2.
     */
    public static Station fromInt(int value) {
        switch (value) {
            case 1:
                return NURSING;
            case 2:
                return HOSPITALITY;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // NURSING prints as NURSING_STATION, so valueOf(toString()) fails for it, while name()
        // round-trips.
        switch (this) {
            case NURSING:
                return "NURSING_STATION";
            case HOSPITALITY:
                return "HOSPITALITY";
            default:
                return null;
        }
    }
}
