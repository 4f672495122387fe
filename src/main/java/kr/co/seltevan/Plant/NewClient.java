/*
 * Keeps one TCP connection open on a background thread and reads ranking replies from it. The
 * constructor opens the socket and both streams; if that fails with one of the caught exceptions,
 * the socket is left null, so run() returns at once and write() does nothing. run() polls the
 * input stream every 500 ms, joins partial data with held, and hands a buffer whose byte 5 is 1 to
 * parseRecvdata. A full parse fills rank and clears complete_parsing, which stops the loop.
 * cancel() closes the streams and the socket and nulls the streams, so the next poll or write
 * fails.
 */
package kr.co.seltevan.Plant;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class NewClient extends Thread {
	//서버 소켓
	Socket socket;
    //소켓으로 부터 데이터를 받아오기 위한 stream
	InputStream mmInStream;
	//소켓에 데이터를 보내기 위한 stream
	OutputStream mmOutStream;
	boolean first_check = false;
	/**
	 * Loop flag for run(). It is true from the constructor until a full ranking packet is parsed,
	 * and run() also reads it after each parse to decide whether the buffer must be held.
	 */
	boolean complete_parsing;
	/**
	 * Reference to the last buffer passed to write(), set only after the write itself succeeded.
	 */
	byte[] sendtemp;
	// the start of a ranking packet whose rest has not come yet
	byte[] held;
	/**
	 * Flat table filled by the parsers. Index 0 is the player count, then seven stage blocks of 51
	 * ints start at 1 + 51*i; each holds my rank followed by ten 5-int entries. The highest index
	 * written is 1 + 51*6 + 1 + 5*9 + 4 = 357, so 400 leaves room.
	 */
	int[] rank = new int[400];
	private String [] notice;
	
	public NewClient() {
		InputStream tmpIn = null;
		OutputStream tmpOut = null;
		rank[0] = 0;
		try {
			// The connection is made inside this constructor call, and the streams are taken only
			// when the socket was created.
			socket = new Socket(comData.host("203.0.113.10"), 10079);
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
			Log.i("tag","sockets created");
		} catch (UnknownHostException e) {
			e.printStackTrace();
			socket = null;
		} catch (IOException e) {
			e.printStackTrace();
			socket = null;
		} catch (SecurityException e) {
			e.printStackTrace();
			socket = null;
		}
		
		// On failure the temporaries are still null, so both streams stay null alongside the null
		// socket.
		mmInStream = tmpIn;
		mmOutStream = tmpOut;
		complete_parsing = true;
	}
	
	// 스레드시작
	public void run() {
		Log.i("tag", "BEGIN mConnectedThread");
		// 소켓이 있을 때만 수신한다.
		if (socket != null) {
			// socket.isConnected() stays true even after close(), so the loop ends either when
			// complete_parsing turns false or when an exception reaches the catch below.
			while (complete_parsing && socket.isConnected())
			{
				try {
					Log.i("tag","receving"+socket.isConnected());
					// Each 500 ms poll takes whatever bytes are already buffered; a ranking packet
					// split across polls is joined with the part held from the last one. After
					// cancel() has set the stream to null this call throws, and the catch ends the
					// thread.
					int recvLen = mmInStream.available();
					Log.i("tag","receving"+recvLen);
					if(mmInStream != null && recvLen > 0){
						byte[] recvBuf = new byte[recvLen];
						
						int readlen = 0;
						// available() reported recvLen bytes, so reading continues until all of
						// them arrive. A read returning 0 or -1 stops the loop, and the short
						// count becomes an exception that ends the thread.
						for (int ret = 0; readlen < recvLen; )
						{
							ret = mmInStream.read(recvBuf, readlen, recvLen - readlen);
							if (ret <= 0) {
								break;
							}
							readlen += ret;
						}
						if (readlen < recvLen) {
							throw new Exception("recv data read error");
						}
						// Held bytes go first, so the parser's offsets still count from the packet
						// start; for example, 600 held plus 418 new bytes give 1018, enough to
						// parse.
						if (held != null) {
							byte[] joined = Arrays.copyOf(held, held.length + recvLen);
							System.arraycopy(recvBuf, 0, joined, held.length, recvLen);
							recvBuf = joined;
						}
						
						// Byte 5 marks a ranking packet. A joined buffer keeps the held first
						// bytes, so it always takes this branch again.
						if(recvBuf.length > 5 && recvBuf[5] == 1){
							parseRecvdata(recvBuf);
							// a packet still too short is held for the rest
							held = complete_parsing ? recvBuf : null;
						}else{
							// Other packets are only logged: the first four bytes read as a
							// big-endian length, then up to ten raw bytes.
							if (recvBuf.length >= 4) {
								byte[] temp = new byte[4];
								System.arraycopy(recvBuf, 0, temp, 0, 4);
								Log.i("tag", "length"+byteArrayToInt(temp));
							}
							for(int i = 0;i < 10 && i < recvBuf.length; i++){
								Log.i("tag","recev" + i + " " + recvBuf[i]);
							}
						}
					}
					sleep(500);
				} catch (Exception e) {
					Log.i("tag","disconnected");
					e.printStackTrace();
					return;
				}
			}
		}
	}
	
	/**
	 * Parses the same layout as parseRecvdata with the offsets written out: the count at bytes
	 * 6-9, then for stage i my rank at 10 + 144*i, followed by ten 14-byte entries of three ints
	 * and two single bytes. Single bytes are stored sign-extended, so values above 127 come out
	 * negative.
	 */
	public void first_check( byte[] recvdata) {
		// Needs 28 + 6*144 + 14*9 = 1018 bytes; the last byte read is at 27 + 6*144 + 9*14 = 1017.
		if (recvdata == null || recvdata.length < 28 + 6*144 + 14*9) {
			Log.i("NetRank", "recv data too short");
			return;
		}
		byte[] temp = new byte[4];
		System.arraycopy(recvdata, 6, temp, 0, 4);
		rank[0] = byteArrayToInt(temp);
		for(int i = 0; i < 7; i++){
			System.arraycopy(recvdata, 10+i*144, temp, 0, 4);
			rank[1 + 51*i] = byteArrayToInt(temp);
			for(int j = 0; j <10; j++){
				System.arraycopy(recvdata, 14+i*144+14*j, temp, 0, 4);
				rank[2+i*51+5*j] = byteArrayToInt(temp);
				System.arraycopy(recvdata, 18+i*144+14*j, temp, 0, 4);
				rank[3+i*51+5*j] = byteArrayToInt(temp);
				System.arraycopy(recvdata, 22+i*144+14*j, temp, 0, 4);
				rank[4+i*51+5*j] = byteArrayToInt(temp);
				rank[5+i*51+5*j] = recvdata[26+i*144+14*j];
				rank[6+i*51+5*j] = recvdata[27+i*144+14*j];
			}
		}
		
		Log.i("NetRank", "pelple = "+rank[0]);

		for(int i = 0; i < 7; i++){
			Log.i("NetRank", "my = "+rank[1+51*i]);
			for(int j = 0; j <10; j++){
				Log.i("NetRank", " "+rank[2+i*51+5*j]+" num " + rank[3+i*51+5*j]+" s "+rank[4+i*51+5*j]+" l "+rank[5+i*51+5*j]+" c "+rank[6+i*51+5*j]);
			}
		}
		// Clearing the flag ends run()'s loop and stops run() from holding this buffer.
		complete_parsing = false;
	}
	
	//데이터 보내기
	public void write(byte[] buffer) {

		try {
			if (socket != null) {
				Log.i("tag","write" + socket.isOutputShutdown());
				// The whole buffer goes out in one call. If it throws, sendtemp keeps its old
				// value and the catch closes the connection.
				mmOutStream.write(buffer);
				sendtemp = buffer;
				
				for (int i = 0; i < buffer.length; i++)
					Log.i("tag", "Write buffer: " + i +" "+ buffer[i]+ " buffer.length " + buffer.length);
			}
		} catch (Exception e) {
			Log.i("tag", "Exception during write");
			// After cancel() the output stream is null while socket stays non-null, so any later
			// write() lands in this catch again.
			cancel();

		}
	}
	
	/**
	 * Closes the input stream, the output stream and then the socket, ignoring close errors. Only
	 * the streams are set to null; socket keeps its reference.
	 */
	public void cancel() {
		if (mmInStream != null) {
			try {
				mmInStream.close();
			} catch (Exception e) {
			}
			mmInStream = null;
		}
		
		if (mmOutStream != null) {
			try {
				mmOutStream.close();
			} catch (Exception e) {
			}
			mmOutStream = null;
		}
		
		if (socket != null) {
			try {
				socket.close();
				Log.i("tag", "close() of connect socket");
			} catch (Exception e) {	
				Log.i("tag", "close() of connect socket failed");
			}		
		}
	}
	
	public String [] getst(){
		return notice;
	}
	
	// 6번째 바이트부터 인원수, 이후 스테이지마다 내 순위 4바이트와 순위 10개(항목당 14바이트)
	public void parseRecvdata(byte[] recvBuf) {
		byte[] temp = new byte[4];
		int index = 0;
		int index1 = 0;
		int index2 = 0;
		int stage = 7;
		int rankstep = 10;
		int rank_data = rankstep*5+1;
		int roundstep = 14;
		int roundtime = 4;
		int roundstage = 6;
		int recvstep = rankstep*roundstep+roundtime;
		int required = roundtime+roundstage+(stage-1)*recvstep+roundtime*4+2+(rankstep-1)*roundstep;
		// A too-short buffer returns with complete_parsing still true, which makes run() hold it
		// and wait for more bytes.
		if (recvBuf == null || recvBuf.length < required) {
			Log.i("NetRank", "recv data too short");
			return;
		}
		System.arraycopy(recvBuf, 6, temp, 0, 4);
		rank[index] = byteArrayToInt(temp);
		index++;
		for(int i = 0; i < stage; i++){
			// Stage i starts at byte 10 + 144*i with its 4-byte my rank; for example, stage 2
			// reads bytes 298-301 into rank[103].
			System.arraycopy(recvBuf, roundtime+roundstage + i*recvstep, temp, 0, 4);
			rank[index+rank_data*i] = byteArrayToInt(temp);
			index1 = index+rank_data*i;
			for(int j = 0; j <rankstep; j++){
				// Entry j of stage i starts at 14 + 144*i + 14*j: three big-endian ints at +0, +4
				// and +8, then two single bytes at +12 and +13. They are stored in rank from
				// index2 = 2 + 51*i + 5*j, and the bytes are sign-extended when widened to int.
				System.arraycopy(recvBuf, roundtime+roundstage +i*(recvstep)+roundtime+ j*roundstep, temp, 0, 4);
				index2 = index1+1+j*(rankstep/2);
				rank[index2] = byteArrayToInt(temp);
				
				System.arraycopy(recvBuf, roundtime+roundstage +i*(recvstep)+roundtime+roundtime+ j*roundstep, temp, 0, 4);
				rank[index2+1] = byteArrayToInt(temp);
				
				System.arraycopy(recvBuf, roundtime+roundstage +i*(recvstep)+roundtime+roundtime+roundtime+ j*roundstep, temp, 0, 4);
				rank[index2+2] = byteArrayToInt(temp);	
				
				rank[index2+3] = recvBuf[roundtime+roundstage +i*(recvstep)+roundtime+roundtime+roundtime+roundtime+ j*roundstep];
					
				rank[index2+4] = recvBuf[roundtime+roundstage +i*(recvstep)+roundtime+roundtime+roundtime+roundtime+1+ j*roundstep];
			}
		}
		
		Log.i("NetRank", "pelple = "+rank[0]);

		for(int i = 0; i < stage; i++){
			Log.i("NetRank", "my = "+rank[index+rank_data*i]+" index 1" + (rank_data*i));
			for(int j = 0; j <rankstep; j++){
				int temp2 = index+1+rank_data*i+j*(rankstep/2);
				Log.i("NetRank", "i"+i+" j"+j+" "+rank[temp2]+" num " + rank[temp2+1]+" s "+rank[temp2+2]+" l "+rank[temp2+3]+" c "+rank[temp2+4]);
			}
		}
		
		complete_parsing = false;
	}
	
	/**
	 * Reads the last four bytes of b as a big-endian int and left-pads shorter arrays with zeros;
	 * for example, {0,0,1,2} gives 258, and {1,2} also gives 258.
	 */
	private static int byteArrayToInt(byte[] b) {
        ByteBuffer buff = ByteBuffer.allocate(4);

        byte[] add_b = new byte[4];
        for(int i = 0; i < 4; i++){
        	if(b.length+i < 4)
        		add_b[i] = 0;
        	else
        		add_b[i] = b[(b.length+i) - 4];
        }
        
        buff = ByteBuffer.wrap(add_b);

        buff.order(ByteOrder.BIG_ENDIAN);
        return buff.getInt();
	}
}
