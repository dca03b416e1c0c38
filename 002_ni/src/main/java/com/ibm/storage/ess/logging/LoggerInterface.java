package com.ibm.storage.ess.logging;

/**
 * The short logging calls shared by every logger. Classes that only need these
 * forms call them through this interface.
 */
public interface LoggerInterface
{
   /**
    * Logs a detailed debug message.
    * @param msg the message
    */
   public void debug_detailed(String msg);

   /**
    * Logs a general debug message.
    * @param msg the message
    */
   public void debug_general(String msg);

   /**
    * Logs the entry into a method.
    * @param className the class that is entered
    * @param methodName the method that is entered
    */
   public void enter(String className, String methodName);

   /**
    * Logs the entry into a method together with its parameter.
    * @param className the class that is entered
    * @param methodName the method that is entered
    * @param param the parameter passed in
    */
   public void enter(String className, String methodName, Object param);

   /**
    * Logs the exit from a method.
    * @param className the class that is left
    * @param methodName the method that is left
    */
   public void exit(String className, String methodName);

   /**
    * Logs an error message.
    * @param msg the message
    */
   public void error(String msg);

   /**
    * Logs a trace message.
    * @param msg the message
    */
   public void trace(String msg);

   /**
    * Logs a trace message with parameters.
    * @param msg the message
    * @param params the values logged after the message
    */
   public void trace(String msg, Object[] params);
}
