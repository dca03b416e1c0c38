/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * The copy-services task manager object.
 */
public interface rsTaskManager extends rsTaskManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
