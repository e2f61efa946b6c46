package standin;
import java.io.IOException;
import java.net.ServerSocket;
public class StandInServer {
	ServerSocket s;
	public static StandInServer start() throws IOException { StandInServer x = new StandInServer(); x.s = new ServerSocket(0); return x; }
	public int port() { return s.getLocalPort(); }
	public void stop() {}
}
