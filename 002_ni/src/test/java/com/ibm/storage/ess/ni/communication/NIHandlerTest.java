/*
 * Runs an NIHandler and an NIInitiator over a loopback socket pair and sends three communications
 * through them. The handler's executor echoes whatever it reads, so each reply is what the handler
 * deserialized and wrote back. A command's server exception and an event's date must survive the
 * round trip, and a communication carrying a HashMap must make send throw
 * NICommunicationNotSupportedException.
 */
package com.ibm.storage.ess.ni.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.command.query.NIESSDomainQuery;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;

/**
 * An NIHandler and an NIInitiator read the objects that NI communications carry, and refuse
 * any other class.
 */
public class NIHandlerTest
{
   /**
    * A communication that holds an object of a class no NI communication carries.
    */
   private static class ForeignCommunication implements NICommunication
   {
      private Object payload = new HashMap();
   }

   @Test
   public void protocolObjectsPassAndOtherClassesAreRefused() throws Exception
   {
      // Port 0 lets the system choose a free port. The client socket connects before accept is
      // called, and that pending connection waits in the backlog of one.
      ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
      // The read timeout makes a hung handler fail the test after ten seconds rather than block it
      // forever.
      socket.setSoTimeout(10000);
      NIHandler handler = new NIHandler(server.accept(), new NICommunicationExecutor()
      {
         protected NICommunication executeImpl(NICommunication comm)
         {
            // Returning the argument unchanged makes the handler send back exactly what it read.
            return comm;
         }
      });
      handler.start();
      NIInitiator initiator = new NIInitiator(socket);
      NICommand command = new NIESSDomainQuery();
      // The exception is set before sending, so checkException on the echoed command must rethrow
      // it with its parameter 7 intact.
      command.setException(new NIParameterInvalidServerException(2, Integer.valueOf(7), "invalid volume number in array"));
      try
      {
         ((NICommand) initiator.send(command)).checkException();
         fail("exception not carried");
      }
      catch (NIParameterInvalidServerException e)
      {
         assertEquals(Integer.valueOf(7), e.getParameter());
      }
      assertEquals(new Date(5), ((NIEventImpl) initiator.send(new NIEventLostEventImpl(new Date(5), (short) 1))).getDate());
      try
      {
         // The test passes only if send throws NICommunicationNotSupportedException instead of
         // returning.
         initiator.send(new ForeignCommunication());
         fail("foreign class read");
      }
      catch (NICommunicationNotSupportedException expected)
      {
      }
      initiator.close();
      handler.close();
      server.close();
   }
}
