/*
 * Encodes sensor-client request messages and decodes event messages as protobuf byte arrays. The
 * two public request builders share getEncodedRequest, which sends an empty request body and lets
 * the message ID pick the operation. getSuidRequest instead carries a serialized lookup query as
 * its payload. On the decoding side, decodeSuidEvent pulls a SUID out of events with ID 0x300, and
 * getEventMessageIds lists every event's ID. All methods are static and share no mutable state.
 */
package com.qualcomm.qti.odpmanagerlib.utils;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qualcomm.qti.sensors.SnsClient.sns_client_delivery;
import com.qualcomm.qti.sensors.SnsClient.sns_client_event_msg;
import com.qualcomm.qti.sensors.SnsClient.sns_client_event_msg.sns_client_event;
import com.qualcomm.qti.sensors.SnsClient.sns_client_request_msg;
import com.qualcomm.qti.sensors.SnsStd.sns_std_request;
import com.qualcomm.qti.sensors.SnsStdType.sns_std_client_processor;
import com.qualcomm.qti.sensors.SnsStdType.sns_std_suid;
import com.qualcomm.qti.sensors.SnsSuid.sns_suid_event;
import com.qualcomm.qti.sensors.SnsSuid.sns_suid_req;

import java.util.ArrayList;
import java.util.List;

public class ProtobufAPI {

  private static final String TAG = "ProtobufAPI";
  private static final int CLIENT_REQ_DISABLE = 0x0000000a;
  private static final int CLIENT_REQ_CHANGE_MODE = 0x0203;

  private static final long LOOKUP_SUID = Long.parseUnsignedLong("12370169555311111083");
  private static final int SUID_EVENT_OFFSET = 0x300;
  private static final int SUID_REQ_OFFSET = 0x200;

  /**
   * Copies only the high and low halves into a new message, so no other field set on the given
   * suid reaches the encoded request.
   */
  private static sns_std_suid getSuidForEncoding(sns_std_suid suid) {
    return sns_std_suid.newBuilder()
        .setSuidHigh(suid.getSuidHigh())
        .setSuidLow(suid.getSuidLow())
        .build();
  }

  /**
   * Every request built here gets this same configuration: application-processor client with
   * wakeup delivery.
   */
  private static sns_client_request_msg.suspend_config getSuspendConfigForEncoding() {
    return sns_client_request_msg.suspend_config.newBuilder()
        .setClientProcType(sns_std_client_processor.SNS_STD_CLIENT_PROCESSOR_APSS)
        .setDeliveryType(sns_client_delivery.SNS_CLIENT_DELIVERY_WAKEUP).build();
  }

  /**
   * The body is an empty sns_std_request, so msg_id alone says what is asked: 0x0a through
   * getDisableRequest and 0x0203 through getOdpOnChangeRequest.
   */
  private static byte[] getEncodedRequest(int msg_id, sns_std_suid suid){
    return sns_client_request_msg.newBuilder().
        setRequest(sns_std_request.newBuilder().build()).
        setSuid(getSuidForEncoding(suid)).
        setSuspConfig(getSuspendConfigForEncoding()).
        setMsgId(msg_id)
        .build().toByteArray();
  }

  public static byte[] getDisableRequest(sns_std_suid suid){
    return getEncodedRequest(CLIENT_REQ_DISABLE, suid);
  }

  public static byte[] getOdpOnChangeRequest(sns_std_suid suid){
    return getEncodedRequest(CLIENT_REQ_CHANGE_MODE, suid);
  }


  /**
   * The target SUID has both halves set to LOOKUP_SUID. The query for dataType asks for the
   * default sensor only and for later updates, and travels as serialized bytes in the request
   * payload.
   */
  public static byte[] getSuidRequest(String dataType){
    sns_std_suid suidSensorSuid = sns_std_suid.newBuilder()
        .setSuidHigh(LOOKUP_SUID)
        .setSuidLow(LOOKUP_SUID)
        .build();

    sns_suid_req.Builder suidRequestBuilder = sns_suid_req.newBuilder()
            .setDataType(dataType)
            .setDefaultOnly(true)
            .setRegisterUpdates(true);

    return sns_client_request_msg.newBuilder()
        .setRequest(sns_std_request.newBuilder()
            .setPayload(suidRequestBuilder.build().toByteString())
            .build())
        .setSuid(getSuidForEncoding(suidSensorSuid))
        .setSuspConfig(getSuspendConfigForEncoding())
        .setMsgId(SUID_REQ_OFFSET)
        .build().toByteArray();
  }

  /**
   * If no event matches, the method falls through and returns the SUID built with both halves set
   * to 0.
   */
  public static sns_std_suid decodeSuidEvent(byte[] encodedEvent){
    sns_std_suid defaultsuid =  sns_std_suid.newBuilder()
        .setSuidHigh(0)
        .setSuidLow(0).build();

    try{
      // Parse suid msg and return first suid it contains
      sns_client_event_msg clientEventMsg = sns_client_event_msg.parseFrom(encodedEvent);
      if(null != clientEventMsg){
        // Events are scanned in order, so the first matching event wins. For example, events with
        // IDs 0x200 and then 0x300 return the first SUID of the second event.
        for(int i=0; i < clientEventMsg.getEventsCount() ; i++){
          sns_client_event clientEvent = clientEventMsg.getEvents(i);
          if( clientEvent.getMsgId() == SUID_EVENT_OFFSET ){
            sns_suid_event suidEvent = sns_suid_event.parseFrom(clientEvent.getPayload());
            List<sns_std_suid> suids = suidEvent.getSuidList();
            // An event with ID 0x300 but an empty SUID list does not stop the scan; later events
            // are still checked.
            if(suids.size() > 0){
              return suids.get(0);
            }
          }
        }
      }

    } catch (InvalidProtocolBufferException e) {
      Log.e(TAG, "could not Decode suid event");
      // Malformed bytes are logged and rethrown unchecked, so a caller that does not catch
      // RuntimeException fails here rather than receiving the default SUID.
      throw new RuntimeException(e);
    }
    return defaultsuid;
  }

  /**
   * Keeps every event's ID in message order, duplicates included. Two events with ID 0x300 give
   * [768, 768], and a message with no events gives an empty list.
   */
  public static List<Integer> getEventMessageIds(byte[] encodedEvent){
    List<Integer> res = new ArrayList<>();
    try{
      sns_client_event_msg clientEventMsg = sns_client_event_msg.parseFrom(encodedEvent);
      if(null != clientEventMsg){
        for(int i=0; i < clientEventMsg.getEventsCount(); i++){
          sns_client_event clientEvent = clientEventMsg.getEvents(i);
          res.add(clientEvent.getMsgId());
        }
      }
    } catch (InvalidProtocolBufferException e) {
      Log.e(TAG, "could not Decode Client Event");
      // As in decodeSuidEvent, a parse failure propagates as an unchecked exception instead of
      // returning a partial list.
      throw new RuntimeException(e);
    }
    return res;
  }

}
