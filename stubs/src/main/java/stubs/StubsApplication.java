package stubs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the stand-ins for the IDP (IdpStub) and for DCS (DcsStub) in one web app. The IDP
 * user and password are set with --idp.user and --idp.password.
 */
@SpringBootApplication
public class StubsApplication {

	public static void main(String[] args) {
		SpringApplication.run(StubsApplication.class, args);
	}
}
