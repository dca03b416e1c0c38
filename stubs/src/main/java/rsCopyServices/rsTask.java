/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A copy-services task object.
 */
public interface rsTask extends rsTaskOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
