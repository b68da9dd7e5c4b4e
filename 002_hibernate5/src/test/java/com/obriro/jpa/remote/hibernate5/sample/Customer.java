/*
 * Test entity: a named customer whose orders are mapped by Orders.customer.
 */
package com.obriro.jpa.remote.hibernate5.sample;

import java.util.List;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Customer {
  @Id
  Long id;
  String name;
  @OneToMany(mappedBy = "customer")
  List<Orders> orders;
}
