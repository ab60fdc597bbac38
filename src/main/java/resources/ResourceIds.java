/*
 * Holds one layout resource id as a compile-time constant.
 */
package resources;

public abstract class ResourceIds {
    public static final int LAYOUT_ID = 0x7F080291;
}
