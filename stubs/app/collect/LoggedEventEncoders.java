/*
 * Each encoder's encode method here is empty, so whatever event is passed through it comes out
 * with no properties at all. The encoders that a library registers for its own log events instead
 * add each of the event's properties to the ObjectEncoderContext.
 */
package app.collect;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Stand-in: the encoders that ParcelFileDescriptorHelper.registerEncoders registers, each under the
// static field a. Their events (LoggedEvents.java) have no fields, so each writes none.

final class p3_2 implements ObjectEncoder<Object> {
    static final p3_2 a = new p3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class l5_2 implements ObjectEncoder<Object> {
    static final l5_2 a = new l5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class q3_2 implements ObjectEncoder<Object> {
    static final q3_2 a = new q3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class s3_2 implements ObjectEncoder<Object> {
    static final s3_2 a = new s3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class r3_2 implements ObjectEncoder<Object> {
    static final r3_2 a = new r3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class t3_2 implements ObjectEncoder<Object> {
    static final t3_2 a = new t3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class I2_2 implements ObjectEncoder<Object> {
    static final I2_2 a = new I2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class H2_2 implements ObjectEncoder<Object> {
    static final H2_2 a = new H2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class e3_2 implements ObjectEncoder<Object> {
    static final e3_2 a = new e3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class U4_2 implements ObjectEncoder<Object> {
    static final U4_2 a = new U4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class G2_2 implements ObjectEncoder<Object> {
    static final G2_2 a = new G2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class F2_2 implements ObjectEncoder<Object> {
    static final F2_2 a = new F2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class d4_2 implements ObjectEncoder<Object> {
    static final d4_2 a = new d4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class X2_2 implements ObjectEncoder<Object> {
    static final X2_2 a = new X2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class a3_2 implements ObjectEncoder<Object> {
    static final a3_2 a = new a3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class W2_2 implements ObjectEncoder<Object> {
    static final W2_2 a = new W2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class e4_2 implements ObjectEncoder<Object> {
    static final e4_2 a = new e4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class R4_2 implements ObjectEncoder<Object> {
    static final R4_2 a = new R4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class S4_2 implements ObjectEncoder<Object> {
    static final S4_2 a = new S4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Q4_2 implements ObjectEncoder<Object> {
    static final Q4_2 a = new Q4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class A3_2 implements ObjectEncoder<Object> {
    static final A3_2 a = new A3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class o2_2 implements ObjectEncoder<Object> {
    static final o2_2 a = new o2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class B3_2 implements ObjectEncoder<Object> {
    static final B3_2 a = new B3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class m4_2 implements ObjectEncoder<Object> {
    static final m4_2 a = new m4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class p4_2 implements ObjectEncoder<Object> {
    static final p4_2 a = new p4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class o4_2 implements ObjectEncoder<Object> {
    static final o4_2 a = new o4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class n4_2 implements ObjectEncoder<Object> {
    static final n4_2 a = new n4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class z4_2 implements ObjectEncoder<Object> {
    static final z4_2 a = new z4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class A4_2 implements ObjectEncoder<Object> {
    static final A4_2 a = new A4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class C4_2 implements ObjectEncoder<Object> {
    static final C4_2 a = new C4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class B4_2 implements ObjectEncoder<Object> {
    static final B4_2 a = new B4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class z3 implements ObjectEncoder<Object> {
    static final z3 a = new z3();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class D4_2 implements ObjectEncoder<Object> {
    static final D4_2 a = new D4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class E4_2 implements ObjectEncoder<Object> {
    static final E4_2 a = new E4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class F4_2 implements ObjectEncoder<Object> {
    static final F4_2 a = new F4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class G4_2 implements ObjectEncoder<Object> {
    static final G4_2 a = new G4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class J4_2 implements ObjectEncoder<Object> {
    static final J4_2 a = new J4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class K4_2 implements ObjectEncoder<Object> {
    static final K4_2 a = new K4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class u4_2 implements ObjectEncoder<Object> {
    static final u4_2 a = new u4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class j3_2 implements ObjectEncoder<Object> {
    static final j3_2 a = new j3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class x4_2 implements ObjectEncoder<Object> {
    static final x4_2 a = new x4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class v4_2 implements ObjectEncoder<Object> {
    static final v4_2 a = new v4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class y4_2 implements ObjectEncoder<Object> {
    static final y4_2 a = new y4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class T4_2 implements ObjectEncoder<Object> {
    static final T4_2 a = new T4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class r5_2 implements ObjectEncoder<Object> {
    static final r5_2 a = new r5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class u2_2 implements ObjectEncoder<Object> {
    static final u2_2 a = new u2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class r2_2 implements ObjectEncoder<Object> {
    static final r2_2 a = new r2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class q2_2 implements ObjectEncoder<Object> {
    static final q2_2 a = new q2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class t2_2 implements ObjectEncoder<Object> {
    static final t2_2 a = new t2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class w2_2 implements ObjectEncoder<Object> {
    static final w2_2 a = new w2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class v2_2 implements ObjectEncoder<Object> {
    static final v2_2 a = new v2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class x2_2 implements ObjectEncoder<Object> {
    static final x2_2 a = new x2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class y2_2 implements ObjectEncoder<Object> {
    static final y2_2 a = new y2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class z2_2 implements ObjectEncoder<Object> {
    static final z2_2 a = new z2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class A2_2 implements ObjectEncoder<Object> {
    static final A2_2 a = new A2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class B2_2 implements ObjectEncoder<Object> {
    static final B2_2 a = new B2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class k2_2 implements ObjectEncoder<Object> {
    static final k2_2 a = new k2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class m2_2 implements ObjectEncoder<Object> {
    static final m2_2 a = new m2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class l2_2 implements ObjectEncoder<Object> {
    static final l2_2 a = new l2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class h3_2 implements ObjectEncoder<Object> {
    static final h3_2 a = new h3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class J2_2 implements ObjectEncoder<Object> {
    static final J2_2 a = new J2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class x1_2 implements ObjectEncoder<Object> {
    static final x1_2 a = new x1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class y1_2 implements ObjectEncoder<Object> {
    static final y1_2 a = new y1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class U2_2 implements ObjectEncoder<Object> {
    static final U2_2 a = new U2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class z1_2 implements ObjectEncoder<Object> {
    static final z1_2 a = new z1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class A1_2 implements ObjectEncoder<Object> {
    static final A1_2 a = new A1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class L1_2 implements ObjectEncoder<Object> {
    static final L1_2 a = new L1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class M1_2 implements ObjectEncoder<Object> {
    static final M1_2 a = new M1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class B1_2 implements ObjectEncoder<Object> {
    static final B1_2 a = new B1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class C1_2 implements ObjectEncoder<Object> {
    static final C1_2 a = new C1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class S1_2 implements ObjectEncoder<Object> {
    static final S1_2 a = new S1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class T1_2 implements ObjectEncoder<Object> {
    static final T1_2 a = new T1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class X1_2 implements ObjectEncoder<Object> {
    static final X1_2 a = new X1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class i2_2 implements ObjectEncoder<Object> {
    static final i2_2 a = new i2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class j2_2 implements ObjectEncoder<Object> {
    static final j2_2 a = new j2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Y1_2 implements ObjectEncoder<Object> {
    static final Y1_2 a = new Y1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Z1_2 implements ObjectEncoder<Object> {
    static final Z1_2 a = new Z1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class a2_2 implements ObjectEncoder<Object> {
    static final a2_2 a = new a2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class b2_2 implements ObjectEncoder<Object> {
    static final b2_2 a = new b2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Y4_2 implements ObjectEncoder<Object> {
    static final Y4_2 a = new Y4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class K2_2 implements ObjectEncoder<Object> {
    static final K2_2 a = new K2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class y3_2 implements ObjectEncoder<Object> {
    static final y3_2 a = new y3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class x3_2 implements ObjectEncoder<Object> {
    static final x3_2 a = new x3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Y2_2 implements ObjectEncoder<Object> {
    static final Y2_2 a = new Y2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class W4_2 implements ObjectEncoder<Object> {
    static final W4_2 a = new W4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class V4_2 implements ObjectEncoder<Object> {
    static final V4_2 a = new V4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Z4_2 implements ObjectEncoder<Object> {
    static final Z4_2 a = new Z4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class f3_2 implements ObjectEncoder<Object> {
    static final f3_2 a = new f3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class t5_2 implements ObjectEncoder<Object> {
    static final t5_2 a = new t5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class u5_2 implements ObjectEncoder<Object> {
    static final u5_2 a = new u5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class s5_2 implements ObjectEncoder<Object> {
    static final s5_2 a = new s5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class b5_2 implements ObjectEncoder<Object> {
    static final b5_2 a = new b5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class g3_2 implements ObjectEncoder<Object> {
    static final g3_2 a = new g3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class k3_2 implements ObjectEncoder<Object> {
    static final k3_2 a = new k3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class p2_2 implements ObjectEncoder<Object> {
    static final p2_2 a = new p2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class b3_2 implements ObjectEncoder<Object> {
    static final b3_2 a = new b3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class i3_2 implements ObjectEncoder<Object> {
    static final i3_2 a = new i3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class V2_2 implements ObjectEncoder<Object> {
    static final V2_2 a = new V2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class M2_2 implements ObjectEncoder<Object> {
    static final M2_2 a = new M2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class N2_2 implements ObjectEncoder<Object> {
    static final N2_2 a = new N2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class L2_2 implements ObjectEncoder<Object> {
    static final L2_2 a = new L2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class O2_2 implements ObjectEncoder<Object> {
    static final O2_2 a = new O2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class w3_2 implements ObjectEncoder<Object> {
    static final w3_2 a = new w3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class v3_2 implements ObjectEncoder<Object> {
    static final v3_2 a = new v3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class w1_2 implements ObjectEncoder<Object> {
    static final w1_2 a = new w1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class o5_2 implements ObjectEncoder<Object> {
    static final o5_2 a = new o5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class q5_2 implements ObjectEncoder<Object> {
    static final q5_2 a = new q5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class p5_2 implements ObjectEncoder<Object> {
    static final p5_2 a = new p5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class n2_2 implements ObjectEncoder<Object> {
    static final n2_2 a = new n2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class E2 implements ObjectEncoder<Object> {
    static final E2 a = new E2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class D2_2 implements ObjectEncoder<Object> {
    static final D2_2 a = new D2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class C2_2 implements ObjectEncoder<Object> {
    static final C2_2 a = new C2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class a4_2 implements ObjectEncoder<Object> {
    static final a4_2 a = new a4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class c4_2 implements ObjectEncoder<Object> {
    static final c4_2 a = new c4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class b4_2 implements ObjectEncoder<Object> {
    static final b4_2 a = new b4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class J1_2 implements ObjectEncoder<Object> {
    static final J1_2 a = new J1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class K1_2 implements ObjectEncoder<Object> {
    static final K1_2 a = new K1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class f4_2 implements ObjectEncoder<Object> {
    static final f4_2 a = new f4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class i4_2 implements ObjectEncoder<Object> {
    static final i4_2 a = new i4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class g4_2 implements ObjectEncoder<Object> {
    static final g4_2 a = new g4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class h4_2 implements ObjectEncoder<Object> {
    static final h4_2 a = new h4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class N1_2 implements ObjectEncoder<Object> {
    static final N1_2 a = new N1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class O1_2 implements ObjectEncoder<Object> {
    static final O1_2 a = new O1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class g5_2 implements ObjectEncoder<Object> {
    static final g5_2 a = new g5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class f5_2 implements ObjectEncoder<Object> {
    static final f5_2 a = new f5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class m5_2 implements ObjectEncoder<Object> {
    static final m5_2 a = new m5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class n5_2 implements ObjectEncoder<Object> {
    static final n5_2 a = new n5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class q4_2 implements ObjectEncoder<Object> {
    static final q4_2 a = new q4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class t4_2 implements ObjectEncoder<Object> {
    static final t4_2 a = new t4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class r4_2 implements ObjectEncoder<Object> {
    static final r4_2 a = new r4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class s4_2 implements ObjectEncoder<Object> {
    static final s4_2 a = new s4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class d3_2 implements ObjectEncoder<Object> {
    static final d3_2 a = new d3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class U1_2 implements ObjectEncoder<Object> {
    static final U1_2 a = new U1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class V1_2 implements ObjectEncoder<Object> {
    static final V1_2 a = new V1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class c3_2 implements ObjectEncoder<Object> {
    static final c3_2 a = new c3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Z2_2 implements ObjectEncoder<Object> {
    static final Z2_2 a = new Z2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class j4_2 implements ObjectEncoder<Object> {
    static final j4_2 a = new j4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class l4_2 implements ObjectEncoder<Object> {
    static final l4_2 a = new l4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class k4_2 implements ObjectEncoder<Object> {
    static final k4_2 a = new k4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class P1_2 implements ObjectEncoder<Object> {
    static final P1_2 a = new P1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Q1_2 implements ObjectEncoder<Object> {
    static final Q1_2 a = new Q1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class P3_2 implements ObjectEncoder<Object> {
    static final P3_2 a = new P3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Q3 implements ObjectEncoder<Object> {
    static final Q3 a = new Q3();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class R3_2 implements ObjectEncoder<Object> {
    static final R3_2 a = new R3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class F1_2 implements ObjectEncoder<Object> {
    static final F1_2 a = new F1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class G1_2 implements ObjectEncoder<Object> {
    static final G1_2 a = new G1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class M3_2 implements ObjectEncoder<Object> {
    static final M3_2 a = new M3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class N3_2 implements ObjectEncoder<Object> {
    static final N3_2 a = new N3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class O3_2 implements ObjectEncoder<Object> {
    static final O3_2 a = new O3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class D1_2 implements ObjectEncoder<Object> {
    static final D1_2 a = new D1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class E1_2 implements ObjectEncoder<Object> {
    static final E1_2 a = new E1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class S3_2 implements ObjectEncoder<Object> {
    static final S3_2 a = new S3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class T3_2 implements ObjectEncoder<Object> {
    static final T3_2 a = new T3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class U3_2 implements ObjectEncoder<Object> {
    static final U3_2 a = new U3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class H1_2 implements ObjectEncoder<Object> {
    static final H1_2 a = new H1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class I1_2 implements ObjectEncoder<Object> {
    static final I1_2 a = new I1_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class c5_2 implements ObjectEncoder<Object> {
    static final c5_2 a = new c5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class d5_2 implements ObjectEncoder<Object> {
    static final d5_2 a = new d5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class l3_2 implements ObjectEncoder<Object> {
    static final l3_2 a = new l3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class n3_2 implements ObjectEncoder<Object> {
    static final n3_2 a = new n3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class m3_2 implements ObjectEncoder<Object> {
    static final m3_2 a = new m3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class o3_2 implements ObjectEncoder<Object> {
    static final o3_2 a = new o3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class L4_2 implements ObjectEncoder<Object> {
    static final L4_2 a = new L4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class M4_2 implements ObjectEncoder<Object> {
    static final M4_2 a = new M4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class e2_2 implements ObjectEncoder<Object> {
    static final e2_2 a = new e2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class f2_2 implements ObjectEncoder<Object> {
    static final f2_2 a = new f2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class h5_2 implements ObjectEncoder<Object> {
    static final h5_2 a = new h5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class H4_2 implements ObjectEncoder<Object> {
    static final H4_2 a = new H4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class I4_2 implements ObjectEncoder<Object> {
    static final I4_2 a = new I4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class c2_2 implements ObjectEncoder<Object> {
    static final c2_2 a = new c2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class d2_2 implements ObjectEncoder<Object> {
    static final d2_2 a = new d2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class e5_2 implements ObjectEncoder<Object> {
    static final e5_2 a = new e5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class D3_2 implements ObjectEncoder<Object> {
    static final D3_2 a = new D3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class L3_2 implements ObjectEncoder<Object> {
    static final L3_2 a = new L3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class I3_2 implements ObjectEncoder<Object> {
    static final I3_2 a = new I3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class H3_2 implements ObjectEncoder<Object> {
    static final H3_2 a = new H3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class J3_2 implements ObjectEncoder<Object> {
    static final J3_2 a = new J3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class K3_2 implements ObjectEncoder<Object> {
    static final K3_2 a = new K3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class G3_2 implements ObjectEncoder<Object> {
    static final G3_2 a = new G3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class C3_2 implements ObjectEncoder<Object> {
    static final C3_2 a = new C3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class F3_2 implements ObjectEncoder<Object> {
    static final F3_2 a = new F3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class E3_2 implements ObjectEncoder<Object> {
    static final E3_2 a = new E3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Y3_2 implements ObjectEncoder<Object> {
    static final Y3_2 a = new Y3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class R2_2 implements ObjectEncoder<Object> {
    static final R2_2 a = new R2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class X3_2 implements ObjectEncoder<Object> {
    static final X3_2 a = new X3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Z3_2 implements ObjectEncoder<Object> {
    static final Z3_2 a = new Z3_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class Q2_2 implements ObjectEncoder<Object> {
    static final Q2_2 a = new Q2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class S2_2 implements ObjectEncoder<Object> {
    static final S2_2 a = new S2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class a5_2 implements ObjectEncoder<Object> {
    static final a5_2 a = new a5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class N4_2 implements ObjectEncoder<Object> {
    static final N4_2 a = new N4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class k5_2 implements ObjectEncoder<Object> {
    static final k5_2 a = new k5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class P4_2 implements ObjectEncoder<Object> {
    static final P4_2 a = new P4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class O4_2 implements ObjectEncoder<Object> {
    static final O4_2 a = new O4_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class i5_2 implements ObjectEncoder<Object> {
    static final i5_2 a = new i5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class g2_2 implements ObjectEncoder<Object> {
    static final g2_2 a = new g2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class h2_2 implements ObjectEncoder<Object> {
    static final h2_2 a = new h2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class j5_2 implements ObjectEncoder<Object> {
    static final j5_2 a = new j5_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

final class P2_2 implements ObjectEncoder<Object> {
    static final P2_2 a = new P2_2();

    @Override
    public void encode(Object event, ObjectEncoderContext context) {
    }
}

