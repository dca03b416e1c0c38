/*
 * Checks the service URL and SLP attributes that EssServiceProvider builds. They come first from
 * the shipped parms file and then from temporary files swapped in through its static parmFile.
 */
package com.ibm.provider.ess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The service location and the attributes built from the parms file.
 */
public class EssServiceProviderTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * parmFile is static, so it is put back after each test. Otherwise later tests would read a
    * temporary file that has already been deleted.
    */
   @After
   public void shippedParms()
   {
      EssServiceProvider.parmFile = "cimom.properties";
   }

   @Test
   public void urlAndAttributesComeFromTheParmsFile() throws Exception
   {
      String local = InetAddress.getLocalHost().getHostAddress();
      EssServiceProvider provider = new EssServiceProvider();
      // With the shipped parms the URL is plain http, the local host's address and port 5988.
      assertEquals("http://" + local + ":5988", provider.getServiceLocationURL());

      EssServiceProvider.parmFile = parms("port=15989\ncommunicationSSL=true\niPToRegisterWithSLP=127.0.0.1\n");
      assertEquals("https://127.0.0.1:15989", provider.getServiceLocationURL());
      String attr = provider.getAttr();
      // The location attribute carries the port, while the template syntax holds only the scheme
      // and host.
      assertTrue(attr, attr.contains("(service-location-tcp=https://127.0.0.1:15989)"));
      assertTrue(attr, attr.contains("(template-url-syntax=https://127.0.0.1)"));
   }

   @Test
   public void invalidAddressFallsBackToTheLocalHost() throws Exception
   {
      // 256 is out of range for an IPv4 octet, so the address cannot be used and the local host's
      // address takes its place.
      EssServiceProvider.parmFile = parms("iPToRegisterWithSLP=127.0.0.256\n");
      assertEquals("http://" + InetAddress.getLocalHost().getHostAddress(), new EssServiceProvider().getServiceLocationURLwithoutPort());
   }

   private String parms(String text) throws Exception
   {
      // The TemporaryFolder rule deletes this file after each test.
      File file = folder.newFile("cimom.properties");
      FileWriter out = new FileWriter(file);
      out.write(text);
      out.close();
      return file.getPath();
   }
}
