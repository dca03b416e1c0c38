/*
 * Stand-in for the ORB of the storage unit's copy-services server, which can't be had here.
 * It resolves the reference of the in-process copy-services server (rsCopyServices.rsVSServerImpl);
 * every other ORB operation is not implemented.
 */
package com.ibm.CORBA.iiop;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.OutputStream;

import rsCopyServices.rsVSServerImpl;

/**
 * The ORB that org.omg.CORBA.ORB.init creates by reflection.
 */
public class ORB extends org.omg.CORBA.ORB
{
   /**
    * Accepts the ORB parameters; the in-process ORB needs none.
    */
   protected void set_parameters(String[] args, Properties props)
   {
   }

   /**
    * Accepts the ORB parameters; the in-process ORB needs none.
    */
   protected void set_parameters(java.applet.Applet app, Properties props)
   {
   }

   /**
    * Resolves the reference that rsRegister.getNameServerInformation handed out.
    * @param str the reference
    * @return the in-process copy-services server, or null for an unknown reference
    */
   public org.omg.CORBA.Object string_to_object(String str)
   {
      return rsVSServerImpl.resolve(str);
   }

   /**
    * From here on every operation throws NO_IMPLEMENT in this stub, where a full ORB, as CORBA
    * requires, performs it. Only string_to_object is served.
    */
   public String[] list_initial_services() { throw new NO_IMPLEMENT(); }
   public org.omg.CORBA.Object resolve_initial_references(String id) { throw new NO_IMPLEMENT(); }
   public String object_to_string(org.omg.CORBA.Object obj) { throw new NO_IMPLEMENT(); }
   public NVList create_list(int count) { throw new NO_IMPLEMENT(); }
   public NamedValue create_named_value(String s, Any any, int flags) { throw new NO_IMPLEMENT(); }
   public ExceptionList create_exception_list() { throw new NO_IMPLEMENT(); }
   public ContextList create_context_list() { throw new NO_IMPLEMENT(); }
   public Context get_default_context() { throw new NO_IMPLEMENT(); }
   public Environment create_environment() { throw new NO_IMPLEMENT(); }
   public OutputStream create_output_stream() { throw new NO_IMPLEMENT(); }
   public void send_multiple_requests_oneway(Request[] req) { throw new NO_IMPLEMENT(); }
   public void send_multiple_requests_deferred(Request[] req) { throw new NO_IMPLEMENT(); }
   public boolean poll_next_response() { throw new NO_IMPLEMENT(); }
   public Request get_next_response() { throw new NO_IMPLEMENT(); }
   public TypeCode get_primitive_tc(TCKind tcKind) { throw new NO_IMPLEMENT(); }
   public TypeCode create_struct_tc(String id, String name, StructMember[] members) { throw new NO_IMPLEMENT(); }
   public TypeCode create_union_tc(String id, String name, TypeCode type, UnionMember[] members) { throw new NO_IMPLEMENT(); }
   public TypeCode create_enum_tc(String id, String name, String[] members) { throw new NO_IMPLEMENT(); }
   public TypeCode create_alias_tc(String id, String name, TypeCode type) { throw new NO_IMPLEMENT(); }
   public TypeCode create_exception_tc(String id, String name, StructMember[] members) { throw new NO_IMPLEMENT(); }
   public TypeCode create_interface_tc(String id, String name) { throw new NO_IMPLEMENT(); }
   public TypeCode create_string_tc(int bound) { throw new NO_IMPLEMENT(); }
   public TypeCode create_wstring_tc(int bound) { throw new NO_IMPLEMENT(); }
   public TypeCode create_sequence_tc(int bound, TypeCode type) { throw new NO_IMPLEMENT(); }
   public TypeCode create_recursive_sequence_tc(int bound, int offset) { throw new NO_IMPLEMENT(); }
   public TypeCode create_array_tc(int length, TypeCode type) { throw new NO_IMPLEMENT(); }
   public Any create_any() { throw new NO_IMPLEMENT(); }
}
