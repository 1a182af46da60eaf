// Stand-in for the host: the entry of the server that the client joined.
package net.minecraft;

public class class_642 {
    public final String field_3761;

    public class_642(String address) { field_3761 = address; }
}
