/*
 * Keeps a registry of c units, each created on demand per fk key, and fans pause, resume and stop
 * out to every unit in its list. Every method locks the same aRB monitor, so lookup, creation,
 * removal and the fan-out calls never interleave. Each new unit is handed this registry through
 * unit.a(this), and c(unit) drops a unit from the list only when its vl() returns false.
 */
package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class h {
   /**
    * Weak keys let a map entry vanish once its fk key is otherwise unreachable, while aRW keeps
    * holding the unit strongly until c(unit) removes it.
    */
   WeakHashMap<fk, c> aRV;
   ArrayList<c> aRW;
   final Object aRB = new Object();

   public h() {
      this.aRV = new WeakHashMap<fk, c>();
      this.aRW = new ArrayList<c>();
   }

   /**
    * Reuses the mapped unit only when a(key) is true; if the mapped unit's vl() is false, a new
    * unit replaces it in the map, and the old one stays in aRW.
    */
   public c a(q config, fk key) {
      synchronized(this.aRB) {
         c unit;
         if(this.a(key)) {
            unit = this.aRV.get(key);
         } else {
            unit = new c(config, key);
            unit.a(this);
            this.aRV.put(key, unit);
            this.aRW.add(unit);
         }

         return unit;
      }
   }

   public boolean a(fk key) {
      synchronized(this.aRB) {
         c unit = this.aRV.get(key);
         boolean active = unit != null && unit.vl();
         return active;
      }
   }

   public void b(fk key) {
      synchronized(this.aRB) {
         c unit = this.aRV.get(key);
         if(unit != null) {
            unit.vi();
         }
      }
   }

   public void c(c unit) {
      synchronized(this.aRB) {
         if(!unit.vl()) {
            this.aRW.remove(unit);
         }
      }
   }

   public void pause() {
      synchronized(this.aRB) {
         Iterator<c> iterator = this.aRW.iterator();

         while(iterator.hasNext()) {
            iterator.next().pause();
         }

      }
   }

   public void resume() {
      synchronized(this.aRB) {
         Iterator<c> iterator = this.aRW.iterator();

         while(iterator.hasNext()) {
            iterator.next().resume();
         }

      }
   }

   public void stop() {
      synchronized(this.aRB) {
         Iterator<c> iterator = this.aRW.iterator();

         while(iterator.hasNext()) {
            iterator.next().stop();
         }

      }
   }
}
