/*
 * Spring configuration that turns on Spring MVC and registers every component found under the
 * interaction REST package, including its controllers.
 */
package ru.altatro.ws.interaction.rest.configuration;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "ru.altatro.ws.interaction.rest")
public class InteractionRestConfiguration {

    public InteractionRestConfiguration(){}
}
