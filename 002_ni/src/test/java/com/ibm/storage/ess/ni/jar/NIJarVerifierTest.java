/*
 * Writes three jars that hold only a manifest carrying a Number attribute, and points
 * java.class.path at them. It then loads a fresh copy of NIJarVerifier in its own class loader, so
 * that copy sees the temporary path. getVersionNumber(2) must give "8", which only the client jar
 * carries. checkCompatibility must pass for the server and common jars, both 7, and throw
 * NIMismatchedJarFileException for common against client, 7 against 8.
 */
package com.ibm.storage.ess.ni.jar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jar versions are read from the manifests of the jars on the class path and compared.
 */
public class NIJarVerifierTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void versionsMustMatch() throws Exception
   {
      // Saved so that the finally block restores the real class path for other tests.
      String classPath = System.getProperty("java.class.path");
      Method check;
      try
      {
         System.setProperty("java.class.path", jar("ESSNIServer.jar", "7") + File.pathSeparator + jar("ESSNICommon.jar", "7")
            + File.pathSeparator + jar("ESSNIClient.jar", "8"));
         URL classes = NIJarVerifier.class.getProtectionDomain().getCodeSource().getLocation();
         // With the platform loader as parent, the application loader's copy is not used, so the
         // class is defined again from its own code location.
         Class verifier = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()).loadClass(NIJarVerifier.class.getName());
         check = verifier.getMethod("checkCompatibility", new Class[] {int.class, int.class});
         assertEquals("8", verifier.getMethod("getVersionNumber", new Class[] {int.class}).invoke(null, new Object[] {Integer.valueOf(2)}));
      }
      finally
      {
         System.setProperty("java.class.path", classPath);
      }
      check.invoke(null, new Object[] {Integer.valueOf(NIJarVerifier.ESSNI_SERVER_JAR), Integer.valueOf(NIJarVerifier.ESSNI_COMMON_JAR)});
      try
      {
         check.invoke(null, new Object[] {Integer.valueOf(NIJarVerifier.ESSNI_COMMON_JAR), Integer.valueOf(NIJarVerifier.ESSNI_CLIENT_JAR)});
         fail("mismatched versions accepted");
      }
      catch (InvocationTargetException e)
      {
         assertEquals("NIMismatchedJarFileException", e.getCause().getClass().getSimpleName());
      }
   }

   private String jar(String name, String version) throws Exception
   {
      Manifest manifest = new Manifest();
      manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
      manifest.getMainAttributes().putValue("Number", version);
      File file = new File(folder.getRoot(), name);
      // Closing the stream at once leaves a jar holding only the manifest.
      new JarOutputStream(new FileOutputStream(file), manifest).close();
      return file.getPath();
   }
}
