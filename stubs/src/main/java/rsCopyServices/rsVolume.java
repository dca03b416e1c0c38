/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A volume object.
 */
public interface rsVolume extends rsVolumeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
